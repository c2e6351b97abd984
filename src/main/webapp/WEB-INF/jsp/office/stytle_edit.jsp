<%@ include file="nav.jspf" %>
<h1>Stytle <s:property value="stytle.name"/></h1>
<form action="stytle_execute.action" method="post">
  <s:hidden name="stytle.id"/>
  <p>Name <s:textfield name="stytle.name"/></p>
  <h3>Products</h3>
  <s:iterator value="object_productsList"><label><input type="checkbox" name="productsIds" value="<s:property value="id"/>" checked> <s:property value="name"/></label> </s:iterator>
  <p>Add: <s:iterator value="productsList"><label><input type="checkbox" name="productsIds" value="<s:property value="id"/>"> <s:property value="name"/></label> </s:iterator></p>
  <button>Save</button> <button name="delete" value="delete">Delete</button>
</form>
