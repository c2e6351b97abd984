<%@ include file="nav.jspf" %>
<h1>Size <s:property value="size.width"/>X<s:property value="size.height"/></h1>
<form action="size_execute.action" method="post">
  <s:hidden name="size.id"/>
  <p>Width <s:textfield name="size.width"/> Height <s:textfield name="size.height"/></p>
  <h3>Products</h3>
  <s:iterator value="object_productsList"><label><input type="checkbox" name="productsIds" value="<s:property value="id"/>" checked> <s:property value="name"/></label> </s:iterator>
  <p>Add: <s:iterator value="productsList"><label><input type="checkbox" name="productsIds" value="<s:property value="id"/>"> <s:property value="name"/></label> </s:iterator></p>
  <button>Save</button> <button name="delete" value="delete">Delete</button>
</form>
